/*
 * Decides where each link followed inside an embedded WebView should go: another app via an
 * intent, a native order screen, a reload with extra parameters and headers, or the WebView
 * itself. Links are tested in a fixed order, by prefix, scheme, host and substring, and the first
 * match wins. Two flags, set through setPendingFlags, shape what a jdext.php navigation does and
 * what happens when the next page finishes. The container's child views act as a stack of overlays
 * that jdext.php navigations remove one at a time. Page-finished and main-frame error events go to
 * the listeners given to the constructor.
 */
package app.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.webkit.HttpAuthHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;

import app.resources.AppUtils;
import app.resources.DeepLinkHandler;
import app.resources.StringResIds;
import app.common.Logger;
import app.network.NetworkChecker;
import app.network.ApiUrls;
import app.orders.OrderDetailFragment;

import java.net.URISyntaxException;

/**
 * Returning true from the routing method means the WebView does not load the link itself;
 * returning false lets it load as usual.
 */
public class UrlHandlingWebClient extends WebViewClient {

    /**
     * Start URL that the jdext.php branch reloads into webView while a reload is pending.
     */
    public String url;
    public Activity activity;
    public PageLoadListener pageListener;
    public WebEventListener webEventListener;
    public WebView webView;
    public String jsInterfaceName = "JdLiteInterface";
    /**
     * Set when a pending reload is consumed and cleared by onPageFinished, which then wipes the
     * back history; set and cleared only on the WebView callback path.
     */
    public boolean paymentPending = false;
    /**
     * Holds the stacked views; while it has more than one child, a jdext.php navigation removes
     * the last child instead of reloading or leaving.
     */
    public FrameLayout container;
    /**
     * Consumed by the first jdext.php navigation that finds no overlay to remove; that navigation
     * reloads url and sets paymentPending.
     */
    public boolean reloadPending = false;
    public Fragment fragment;

    public UrlHandlingWebClient(Activity activity, String url, WebView webView,
                                WebEventListener webEventListener, FrameLayout container, PageLoadListener pageListener,
                                Fragment fragment){
        this.activity = activity;
        this.url = url;
        this.webView = webView;
        this.fragment = fragment;
        this.webEventListener = webEventListener;
        this.container = container;
        this.pageListener = pageListener;
    }

    /**
     * Overwrites both flags together, so callers must pass the current value of any flag they mean
     * to keep.
     */
    public void setPendingFlags(boolean paymentPending, boolean reloadPending){
        this.paymentPending = paymentPending;
        this.reloadPending = reloadPending;
    }

    /**
     * Adding the BROWSABLE category and clearing the component and selector means the intent
     * resolves only by implicit matching, and only to activities that accept browsable intents,
     * not to a component named in the page's link. The intent is changed in place and also
     * returned, so callers may ignore the return value.
     */
    private static Intent restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Sends the request-based callback to the string overload, so both callback versions share
        // one routing path.
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Parsed once for the scheme checks below; the earlier prefix checks use the raw string.
        Uri uri = Uri.parse(url);

        // Opens the dialer with the number filled in rather than placing the call.
        if (url.startsWith("tel:")) {
            final Intent intent = new Intent(android.content.Intent.ACTION_DIAL);
            intent.setData(Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return true;
        }
        else if(url.startsWith("sms")){
            Intent viewIntent =  AppUtils.createViewIntent(activity,url);
            activity.startActivity(viewIntent);
            return true;
        }
        else if(url.startsWith("mailto:")){
            Intent i = AppUtils.createViewIntent(activity,url);
            activity.startActivity(i);
            return true;
        }

        // The scheme is compared case-insensitively, so an upper-case scheme still matches this
        // branch and the two after it.
        if (uri.getScheme().equalsIgnoreCase("whatsapp")){
            try {
                // If an installed activity resolves the parsed intent it opens; otherwise the
                // store listing opens, first through a market: link and then, when no app handles
                // market:, through the https store page.
                Intent whatsappIntent = restrictToBrowsable(Intent.parseUri(url, Intent.URI_INTENT_SCHEME));
                if (whatsappIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(whatsappIntent);
                    return true;
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.whatsapp")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                    }
                    return true;
                }

            } catch (URISyntaxException e) {
            }

        }else if (uri.getScheme().equalsIgnoreCase("uber")){
            try {
                // These two branches parse with the android-app form instead of the intent form,
                // and any exception, including a failed store fallback, is swallowed while true is
                // still returned.
                Intent whatsappIntent = restrictToBrowsable(Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME));
                if (whatsappIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(whatsappIntent);
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.ubercab")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.ubercab")));
                    }
                }
            }catch (Exception ex){}
            return true;
        }else if (uri.getScheme().equalsIgnoreCase("ola")){
            try {
                Intent whatsappIntent = restrictToBrowsable(Intent.parseUri(url, Intent.URI_ANDROID_APP_SCHEME));
                if (whatsappIntent.resolveActivity(activity.getPackageManager()) != null) {
                    activity.startActivity(whatsappIntent);
                } else {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=com.olacabs.customer")));
                    } catch (android.content.ActivityNotFoundException anfe) {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://play.google.com/store/apps/details?id=com.olacabs.customer")));
                    }
                }
            }catch (Exception ex){}
            return true;
        }
        else if( url.contains("https://play.google.com/store/apps/details?") ) {
            try {
                Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                activity.startActivity(viewIntent);
            }catch (Exception ex){
                return false;
            }
            return true;
        }
        else if(Uri.parse(url).getScheme().equals("market")){
            try{
                Intent targetShopIntent = new Intent(Intent.ACTION_VIEW);
                targetShopIntent.setData(Uri.parse(url));
                activity.startActivity(targetShopIntent);
                return true;
            }catch (ActivityNotFoundException e)
            {
                //some site may contain an intent with Market scheme to open Google Play
                //If the APP is not found, open this app on Google Play in browser instead
                Uri marketUri = Uri.parse(url);
                view.loadUrl("https://play.google.com/store/apps/" + marketUri.getHost() + "?" + marketUri.getQuery());
                return true;
            }
        }
        else if(url.contains("Order-Summary")){
            try{
                    Uri notifyUri = Uri.parse(url);
                    notifyUri.getPathSegments();
                    Bundle bundle = new Bundle();
                    OrderDetailFragment orderDetailFragment = new OrderDetailFragment();
                    bundle.putString("id",notifyUri.getQueryParameter("transid"));
                    DeepLinkHandler.getInstance().openFragmentScreen(activity,orderDetailFragment,bundle,
                            "PG_SUCCESS");
                }
                catch(Exception ex){}
                // True is returned even if opening the screen failed, so the summary page is never
                // loaded in the WebView.
                return true;
        }
        else if (url.startsWith("http:") || url.startsWith("https:")) {
            try {
                // Links without jdext.php are intercepted only when the host contains one of the
                // three listed substrings; any other link falls through to return false and loads
                // normally.
                if((Uri.parse(url).getHost()==null || !Uri.parse(url).getHost().contains("jdext.php")) && !url.contains("jdext.php")){
                    if(Uri.parse(url).getHost()!=null && (Uri.parse(url).getHost().contains("portal.example") || Uri.parse(url).getHost().contains("market.example") || Uri.parse(url).getHost().contains("seller.example"))){

                        // The link gets extra parameters and is loaded with the map from
                        // AppUtils.getMap() as extra request headers.
                        String updatedUrl = AppUtils.appendParams(url,activity);
                        if(NetworkChecker.getInstance().isNetworkAvailable(activity)) {
                            // The KYC path is left to the WebView, which loads the original link
                            // without the appended parameters or extra headers.
                            if(updatedUrl != null && updatedUrl.contains("/jdpay2/#/kyc")) {
                                return false;
                            }else
                                view.loadUrl(updatedUrl, AppUtils.getMap());
                        }
                        else
                            AppUtils.showBottomToast(activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.noInternetConnection));
                        // Offline, a toast is shown and true is returned, so nothing is loaded.
                        return true;
                    }
                }
                else if(Uri.parse(url).getHost()!=null && Uri.parse(url).getHost().contains("jdext.php") || url.contains("jdext.php")){
                // jdext.php closes the topmost overlay, reloads the start page or leaves the screen
                new StringBuilder().append("contains jdext : ").append(url);
                // With more than one child, only the topmost view is removed, so one jdext.php
                // navigation closes one overlay.
                if (container.getChildCount() > 1) {
                    container.removeViewAt(container.getChildCount() - 1);
                    return true;
                }
                try{
                    // Consumes the reload flag and marks a payment pending, so the onPageFinished
                    // that follows this reload clears the back history.
                    if(reloadPending){
                        reloadPending = false;
                        paymentPending = true;
                        webView.loadUrl(this.url, AppUtils.getMap());
                        return true;
                    }
                    else if(activity!=null && !activity.isFinishing()) {
                        webView.clearHistory();
                        activity.onBackPressed();
                    }
                    return true;
                }catch(Exception ex){
                    // Failures here still return true, so jdext.php is never loaded as a page.
                    return true;
                }
            }
        }
            catch(Exception ex){
                // Other failures in the http branch are logged, and the link is left to the
                // WebView.
                ex.printStackTrace();
            }
            return false;
        }
        else if(url.startsWith("intent://")){
            Intent intent = null;
            try {
                intent = new Intent();
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                if (intent != null) {
                    restrictToBrowsable(intent);
                    final PackageManager packageManager = activity.getPackageManager();
                    final ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (info != null) {
                        activity.startActivity(intent);
                    } else {
                        if (intent.hasExtra("browser_fallback_url")) {
                            final String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (fallbackUrl != null && fallbackUrl.trim().length() > 0) {
                                // A fallback containing openexternal=1 is opened by an outside
                                // app, and is loaded in the WebView only when no activity can take
                                // it; any other fallback is loaded in the WebView directly.
                                if(fallbackUrl.contains("openexternal=1")){
                                    final Intent viewIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackUrl));
                                    try {
                                        activity.startActivity(viewIntent);
                                    } catch (ActivityNotFoundException e) {
                                        view.loadUrl(fallbackUrl);
                                    }
                                }else
                                view.loadUrl(fallbackUrl);
                            }
                        }
                    }
                    return true;
                }
            } catch (URISyntaxException e) {
            }

        }
        // Schemes not matched above, and intent links that fail to parse, are left to the WebView.
        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageCommitVisible(WebView view, String url) {
        super.onPageCommitVisible(view, url);
    }

    @Override
    public void onFormResubmission(WebView view, Message dontResend, Message resend) {
        super.onFormResubmission(view, dontResend, resend);
    }

    @Override
    public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
    }

    /**
     * webEventListener is called unconditionally and must be non-null, while pageListener is
     * optional.
     */
    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        webEventListener.onPageLoadComplete();
        if(pageListener != null)
            pageListener.onPageReady(view, url);
        // Clearing the history after the reload finishes makes the reloaded page the oldest entry,
        // so back navigation cannot return to earlier pages.
        if(paymentPending) {
            Logger.log("Alex here payment " + paymentPending);
            paymentPending = false;
            webView.clearHistory();
        }
    }
    @Override
    public void onReceivedError(WebView view, WebResourceRequest req, WebResourceError rerr) {
        // Only main-frame failures reach the listener, which gets the code, description and
        // failing URL; sub-resource failures do not.
        if (req.isForMainFrame()) {
            try {
                Logger.log("Alex here onReceivedError  89778"  + req.getUrl().toString() + " " + rerr.getDescription().toString());
                if (webEventListener != null)
                    webEventListener.onLoadError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
            }catch(Exception ex){}
        }
        // Every error, main frame or not, is also sent to the older overload, which only runs the
        // default handling.
        onReceivedError(view, rerr.getErrorCode(), rerr.getDescription().toString(), req.getUrl().toString());
    }

    @Override public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) { super.onReceivedError(view,errorCode,description,failingUrl); }


    /**
     * The host passed here is the one issuing the auth challenge; for any other host the request
     * is cancelled and no credentials are sent.
     */
    @Override
    public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        Logger.log("Alex here onReceivedHttpAuthRequest yyiuyi view");
        // the app's credentials go only to its own (backend) hosts
        if (ApiUrls.isBackendHost(host))
            handler.proceed("HTTP_AUTH_USER", "HTTP_AUTH_PASSWORD");
        else
            handler.cancel();
    }

    /**
     * HTTP error statuses are only logged and handled by default; neither listener is told.
     */
    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        Logger.log("Alex here onReceivedError yyiuyi view");
        super.onReceivedHttpError(view, request, errorResponse);
    }
}
