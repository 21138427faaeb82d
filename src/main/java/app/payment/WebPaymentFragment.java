/*
 * Hosts a payment page in a WebView and turns the page's navigation into an activity result.
 * newInstance packs a JSON request into fragment arguments; onViewCreated binds the views, reads
 * the success and cancel URLs, and then calls configureWebView, which sets up the WebView,
 * installs one shared WebViewClient and starts the load. That client's shouldOverrideUrlLoading
 * sends tel, mailto, store and intent links to other apps and watches http(s) URLs for the success
 * or cancel marker, which sets a JSON result and finishes the activity. Popup windows are extra
 * WebViews stacked in popupContainer that reuse the same client, and the close icon asks before
 * reporting a cancelled payment.
 */
package app.payment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import com.selraren.android.Justdialb2bApplication;

import app.network.ApiUrls;
import app.resources.AppUtils;
import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.webview.FileChooserChromeClient;
import app.webview.WebAppInterface;
import app.webview.WebChromeListener;

import java.net.URISyntaxException;
import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that also serves as the WebChromeListener handed to each FileChooserChromeClient, so
 * chrome events from the main view and from popups come back here.
 */
public class WebPaymentFragment extends Fragment implements WebChromeListener {

    /**
     * Holds the WebViews added by openPopupWindow; onPageFinished removes its last child only when
     * it has more than one, so the first child is never removed there.
     */
    private FrameLayout popupContainer;
    public String title = "Marketplace";
    public WebView webView;
    ProgressBar pageProgress, chromeProgress;
    TextView headerView, messageView;
    RelativeLayout headerLayout;

    private Context hostContext;

    /**
     * Parsed from the "endurls" argument in onViewCreated; whether it is non-empty decides whether
     * a confirmed cancel reports a result or just finishes.
     */
    JSONArray endUrls;
    /**
     * Set to true by shouldOverrideUrlLoading when a URL containing cnfrmpg=1 is intercepted.
     */
    boolean confirming = false;
    /**
     * Plain substrings matched with contains(); while either stays empty its check is skipped,
     * because of the trim().length() > 0 guard.
     */
    private String successUrl = "", cancelUrl = "";

    /**
     * When true, the next onPageFinished clears the main view's history and resets the flag, so
     * this happens once per setting.
     */
    boolean historyClearPending = false;
    boolean loaded = false;
    int counter = 0;

    public WebPaymentFragment() {
        // Required empty public constructor
    }

    public static WebPaymentFragment newInstance(JSONObject data) {
        WebPaymentFragment fragment = new WebPaymentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", data.optString("url"));
        bundle.putString("header", data.optString("header"));
        bundle.putString("hideheader", data.optString("hideheader"));
        bundle.putString("postdata", data.optString("postdata"));
        bundle.putString("endurls", data.optJSONArray("endurls") != null ? data.optJSONArray("endurls").toString() : "[]");
        bundle.putString("thankyouurl", data.optString("thankyouurl"));

        bundle.putBoolean("postcall", data.optBoolean("postcall", false));

        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * getActivity() is null once the fragment is detached, so the check makes late calls from
     * WebView callbacks do nothing instead of throwing.
     */
    public void finishActivity() {
        if (getActivity() != null)
            getActivity().finish();
    }


    /**
     * Needs webView, chromeProgress, pageProgress, popupContainer and hostContext already bound,
     * which onViewCreated does before calling this. The clients are installed before the final
     * load so the very first navigation already goes through them.
     */
    public final void configureWebView() {

        // Together with setSupportMultipleWindows, this lets pages open windows, which then arrive
        // as popup requests instead of replacing the current page.
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setDomStorageEnabled(true);
        // Scale 1 together with wide viewport and overview mode makes the page open zoomed out to
        // its full width.
        webView.setInitialScale(1);
        webView.getSettings().setGeolocationEnabled(true);

        // The chrome client gets this fragment as its listener and chromeProgress as its progress
        // bar.
        WebChromeClient fileChooserChromeClient = new FileChooserChromeClient(getActivity(), this, webView, this, chromeProgress);
        webView.setWebChromeClient(fileChooserChromeClient);

        webView.requestFocus(View.FOCUS_DOWN);
        // Every load goes to the network, so payment pages are never served from cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);

        webView.setVisibility(View.VISIBLE);

        // The JavaScript interface is attached or not according to the host of the starting URL,
        // and re-checked on each later main-view navigation.
        WebAppInterface webAppInterface = new WebAppInterface(getActivity(), this, webView, null);
        exposeInterface(webView, webAppInterface, getArguments().getString("url"));


        // Kept in a field because openPopupWindow installs the same instance on each popup
        // WebView.
        webViewClient = new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Newer callback that forwards to the String overload below, so both API levels
                // run the same routing.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Forwards to the legacy overload above, which does nothing, so load errors change
                // no state here.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public void onPageFinished(WebView view, String url2) {

                // The host can be null or blank, for example for about: or data: URLs; the popup
                // handling below is skipped in that case.
                String newHost = Uri.parse(url2).getHost();

                webView.setVisibility(View.VISIBLE);
                pageProgress.setVisibility(View.GONE);

                // Drop the popup window once a social login or share dialog has finished
                if (newHost != null && newHost.trim().length() > 0) {
                    try {
                        // When a social login or share dialog reaches its closing URL, the topmost
                        // popup WebView is removed so the page underneath shows again.
                        if (newHost.equals("m.facebook.com") && (url2.contains("m.facebook.com/dialog/oauth") || url2.contains("m.facebook.com/v1.0/dialog/oauth"))) {
                            if (popupContainer.getChildCount() > 1) {
                                popupContainer.removeViewAt(popupContainer.getChildCount() - 1);
                            }
                            getActivity();
                        } else if ((newHost.equals("m.facebook.com") || newHost.equals("www.facebook.com")) && url2.contains("www.facebook.com/dialog/return/close")) {
                            if (popupContainer.getChildCount() > 1) {
                                popupContainer.removeViewAt(popupContainer.getChildCount() - 1);
                            }
                            getActivity();
                        } else if ((newHost.contains("twitter.com")) && url2.contains("twitter.com/intent/tweet/complete")) {
                            if (popupContainer.getChildCount() > 1) {
                                popupContainer.removeViewAt(popupContainer.getChildCount() - 1);
                            }
                            getActivity();
                        }
                    } catch (Exception ignored) {
                    }
                }
                // Runs once after the load that follows the flag being set, so the back stack
                // starts from this page.
                if (historyClearPending) {
                    historyClearPending = false;
                    webView.clearHistory();
                }

            }


            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String Url) {
                // Stays false unless a branch returns early; false lets the WebView load the URL
                // itself.
                boolean returnValue = false;


                Uri uri = Uri.parse(Url);

                // ACTION_DIAL only opens the dialer with the number filled in; NEW_TASK is added
                // because the start goes through hostContext.
                if (Url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse(Url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    hostContext.startActivity(intent);
                    return true;
                } else if (Url.startsWith("mailto:")) {
                    // Mail links are handed to a view intent built by AppUtils and started outside
                    // the WebView.
                    Intent intent = AppUtils.createViewIntent(getActivity(), Url);
                    hostContext.startActivity(intent);
                    return true;
                } else if ((uri.getScheme().equalsIgnoreCase("whatsapp"))) {
                    try {
                        Intent intent = Intent.parseUri(Url, Intent.URI_INTENT_SCHEME);
                        restrictToBrowsable(intent);
                        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                            hostContext.startActivity(intent);
                        } // WhatsApp is not installed, open its store page
                        else {
                            try {
                                hostContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                hostContext.startActivity(
                                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                            }
                        }
                        return true;
                    } catch (URISyntaxException e) {
                    }
                } else if (Url.contains("https://play.google.com/store/apps/details?")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                .parse(Url));
                        hostContext.startActivity(intent);
                    } catch (Exception e) {
                        view.loadUrl(Url);
                    }
                    return false;
                } else if (Uri.parse(Url).getScheme().equals("market")) {
                    try {

                        Intent intent = new Intent(
                                Intent.ACTION_VIEW);

                        intent.setData(Uri.parse(Url));
                        hostContext.startActivity(intent);
                        return true;

                    } catch (ActivityNotFoundException e) {
                        // No app handles market links
                        Uri uri1 = Uri.parse(Url);
                        // Load play store from browser
                        view.loadUrl("https://play.google.com/store/apps/" + uri1.getHost()
                                + "?" + uri1.getQuery());
                        return true;
                    }

                } else if (Url.startsWith("http:") || Url.startsWith("https:")) {
                    // popup windows never get the interface
                    if (view == webView)
                        exposeInterface(view, webAppInterface, Url);

                    try {
                        // The cancel marker is tested before the success marker; each match stores
                        // a JSON result with the success flag false or true and finishes the
                        // activity. Neither returns, so the later checks in this block still run.
                        if (cancelUrl != null && cancelUrl.trim().length() > 0 && Url.contains(cancelUrl)) {
                            Intent returnIntent = new Intent();
                            try {
                                JSONObject returnJson = new JSONObject();
                                returnJson.put(AppUtils.walletPaySuccessEvent, false);
                                returnJson.put(AppUtils.walletPaymentAction, true);

                                returnIntent.putExtra("data", returnJson.toString());
                            } catch (Exception ignored) {

                            }
                            getActivity().setResult(Activity.RESULT_OK, returnIntent);
                            finishActivity();
                        } else if (successUrl != null && successUrl.trim().length() > 0 && Url.contains(successUrl)) {
                            Intent returnIntent = new Intent();
                            try {
                                JSONObject returnJson = new JSONObject();
                                returnJson.put(AppUtils.walletPaySuccessEvent, true);
                                returnJson.put(AppUtils.walletPaymentAction, true);
                                // Only the success result carries the thank-you URL from the
                                // arguments, so the caller can show it next.
                                returnJson.put(AppUtils.verticalThankYouUrl, getArguments().getString("thankyouurl"));

                                returnIntent.putExtra("data", returnJson.toString());
                            } catch (Exception ignored) {

                            }
                            getActivity().setResult(Activity.RESULT_OK, returnIntent);
                            finishActivity();
                        }

                        // A host containing jdext.php finishes the activity. A URL with no host
                        // throws here and lands in the catch below, which only prints the trace.
                        if (Uri.parse(Url).getHost().contains("jdext.php")) {
                            if (getActivity() != null)
                                finishActivity();
                        } else {
                            // A confirmation-page URL hides the header bar and is loaded directly,
                            // returning true so the WebView does not load it a second time.
                            if (Url.contains("cnfrmpg=1")) {
                                confirming = true;
                                if (getArguments().getString("confirmationheader", "").trim().length() > 0) {
                                    headerView.setText(Html.fromHtml(getArguments().getString("confirmationheader")));
                                }
                                if (headerLayout != null) {
                                    headerLayout.setVisibility(View.GONE);
                                }
                                view.loadUrl(Url);
                                return true;
                            }
                            // Shown for each ordinary web navigation and hidden again in
                            // onPageFinished.
                            pageProgress.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception ignored) {
                        ignored.printStackTrace();
                    }


                    returnValue = false;
                } else if (Url.startsWith("intent://")) {
                    try {
                        Intent intent = new Intent();
                        intent = Intent.parseUri(Url, Intent.URI_INTENT_SCHEME);
                        if (intent != null) {
                            restrictToBrowsable(intent);
                            PackageManager packageManager = hostContext.getPackageManager();
                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);

                            if (info != null) {
                                hostContext.startActivity(intent);

                            } else {
                                String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                if (intent.hasExtra("browser_fallback_url")) {
                                    if (fallbackUrl != null && fallbackUrl.trim().length() > 0) {
                                        if (fallbackUrl.contains("openexternal=1")) {
                                            Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri
                                                    .parse(fallbackUrl));
                                            hostContext.startActivity(intent2);
                                        } else {
                                            view.loadUrl(fallbackUrl);
                                        }
                                    }
                                }
                            }

                            return true;
                        }
                    } catch (URISyntaxException e) {
                    }
                }
                // Reached for unmatched schemes and after a URISyntaxException, leaving the load
                // to the WebView.
                return returnValue;
            }

        };

        webView.setWebViewClient(webViewClient);

        if (getArguments().getBoolean("postcall", false)) {
            String postData = getArguments().getString("postdata");
            byte[] post_to_byte = postData.getBytes();
            webView.postUrl(getArguments().getString("url"), post_to_byte);
        } else {
            webView.loadUrl(getArguments().getString("url"));
        }
    }

    /**
     * Null until configureWebView runs, so openPopupWindow must not be called before that.
     */
    private WebViewClient webViewClient;

    // The app's JavaScript interface is given only to pages on the app's own (backend) hosts
    private static void exposeInterface(WebView view, WebAppInterface webAppInterface, String url) {
        if (ApiUrls.isBackendHost(Uri.parse(url).getHost()))
            view.addJavascriptInterface(webAppInterface, "JdLiteInterface");
        else
            view.removeJavascriptInterface("JdLiteInterface");
    }

    /**
     * Adding BROWSABLE and clearing the explicit component and selector makes the intent resolve
     * only by its action, data and categories to activities that accept browsable links, so a link
     * cannot name a target component.
     */
    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
    }

    /**
     * Builds a popup WebView with the shared client and its own chrome client and stacks it on top
     * of popupContainer. The view must be set on the transport before sendToTarget() completes the
     * window request.
     */
    public void openPopupWindow(Message resultMsg) {

        WebView temp = new WebView(hostContext);
        temp.setVerticalScrollBarEnabled(false);
        temp.setHorizontalScrollBarEnabled(false);
        temp.setWebViewClient(webViewClient);
        WebChromeClient fileChooserChromeClient = new FileChooserChromeClient(getActivity(), this, temp, this, chromeProgress);
        temp.setWebChromeClient(fileChooserChromeClient);

        WebSettings settings = temp.getSettings();
        settings.setJavaScriptEnabled(true);
        // Popups only get JavaScript and no saved form data; they do not receive the other
        // settings of the main view.
        settings.setSaveFormData(false);

        FrameLayout.LayoutParams LayoutParameters = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        temp.setLayoutParams(LayoutParameters);
        popupContainer.addView(temp);
        // The message object must be the WebViewTransport supplied with the window request, or
        // this cast throws.
        WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
        transport.setWebView(temp);
        temp.setVisibility(View.VISIBLE);
        resultMsg.sendToTarget();

    }

    /**
     * Non-cancelable confirmation shown by the close icon. On confirm, when end URLs were given, a
     * result with success false plus cancel and payment flags is set before finishing; with none,
     * the activity finishes with no result set here.
     */
    public void showCancelDialog() {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity(), OtherResIds.alertDialogTheme);

        alertDialogBuilder.setCancelable(false);
        alertDialogBuilder.setMessage(
                "Do you really want to cancel the transaction ?");
        alertDialogBuilder.setPositiveButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.dialogPositiveLabel),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                        if (endUrls != null && endUrls.length() > 0) {
                            if (getActivity() != null) {
                                Intent returnIntent = new Intent();
                                try {
                                    JSONObject returnJson = new JSONObject();
                                    returnJson.put(AppUtils.walletPaySuccessEvent, false);
                                    returnJson.put(AppUtils.walletPayCancelAction, true);
                                    returnJson.put(AppUtils.walletPaymentAction, true);

                                    returnIntent.putExtra("data", returnJson.toString());
                                } catch (Exception ignored) {

                                }
                                getActivity().setResult(Activity.RESULT_OK, returnIntent);
                                finishActivity();
                            }

                        } else {
                            if (getActivity() != null)
                                finishActivity();
                        }
                    }
                });

        // Dismisses the dialog and leaves the payment page as it was.
        alertDialogBuilder.setNegativeButton("Cancel",

                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

        alertDialogBuilder.show();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        hostContext = getActivity();
        popupContainer = view.findViewById(ResourceIds.popupLL);
        headerView = view.findViewById(ResourceIds.header);
        messageView = view.findViewById(ResourceIds.errmsg);
        headerLayout = view.findViewById(ResourceIds.headerLL);
        popupContainer = view.findViewById(ResourceIds.popupLL);

        if (getArguments().getBoolean("restart", false)) {
            messageView.setText(getResources().getString(StringResIds.webErrorMessage));
        }

        messageView.setText(getResources().getString(StringResIds.webErrorMessage));
        // The header text arrives URL-encoded, e.g. "Order%20Status" is shown as "Order Status".
        // If decoding throws, title keeps the raw trimmed text and the header view is left
        // unchanged.
        if (getArguments().getString("header", "").trim().length() > 0) {
            title = getArguments().getString("header", "").trim();
            try {
                title = URLDecoder.decode(title, "UTF-8");
                headerView.setText(title);
            } catch (Exception ignored) {
            }
        }

        // Only the exact string "1" hides the header bar; any other value, including "", shows it.
        if (getArguments().containsKey("hideheader") && getArguments().getString("hideheader") != null && getArguments().getString("hideheader").equals("1")) {
            headerLayout.setVisibility(View.GONE);
        } else {
            headerLayout.setVisibility(View.VISIBLE);
        }

        chromeProgress = view.findViewById(ResourceIds.chromeProgressBar);
        pageProgress = view.findViewById(ResourceIds.pageProgressBar);

        AppCompatImageView cancelview = view.findViewById(ResourceIds.crs_icon);
        cancelview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showCancelDialog();
            }
        });

        webView = view.findViewById(ResourceIds.webfrag);


        // The first end url marks a successful payment, the second a cancelled one
        try {
            endUrls = new JSONArray(getArguments().getString("endurls"));
            if (endUrls.length() > 0) {
                for (int i = 0; i < endUrls.length(); i++) {
                    if (i == 0) {
                        successUrl = endUrls.optString(i).replace(".*", "");
                    } else if (i == 1) {
                        cancelUrl = endUrls.optString(i).replace(".*", "");
                    }
                }
            }
        } catch (JSONException ignored) {
        }

        configureWebView();


    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater.inflate(LayoutIds.fragmentWebPayment, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Clears and destroys the main WebView; an exception, such as webView being null when no view
     * was created, is ignored.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            webView.clearHistory();
            webView.destroy();
        } catch (Exception ignored) {
        }
    }

    /**
     * These WebChromeListener callbacks are empty, so the listed chrome events have no effect in
     * this fragment.
     */
    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onProgressChanged(int progress) {

    }

    @Override
    public void onOpenFile(ValueCallback<Uri> uploadMessage, Uri messageCallback) {

    }

    @Override
    public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

    }

    @Override
    public void onCreateWindow(Message resultMsg, int response) {

    }

    @Override
    public void onFileChooser(ValueCallback uploadMessage, Uri acceptTypes) {

    }

}
