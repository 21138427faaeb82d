package com.selraren.android.customtab;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selraren.android.Justdialb2bApplication;

import app.resources.Anim;
import app.resources.AppUtils;
import app.resources.ColorIds;
import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.OtherResIds;
import app.resources.ResourceIds;
import app.resources.StringResIds;

import app.common.AppPrefs;
import app.common.LocaleHelper;

import app.bus.EventDispatcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URISyntaxException;
import java.net.URL;

public class CustomTabCallbackActivity extends AppCompatActivity implements
        android.media.MediaPlayer.OnPreparedListener, android.media.MediaPlayer.OnCompletionListener,
        android.media.MediaPlayer.OnErrorListener {
    public TextView titleView;
    public AppCompatImageView menuButton;
    public AppCompatImageView closeButton;
    public MenuItem actionMenuItem;
    public SwipeRefreshLayout swipeRefresh;

    public boolean customViewShowing = false;
    public ProgressBar progressBar;
    public WebView webView;
    public WebChromeClient.CustomViewCallback customViewCallback;
    public FrameLayout webViewContainer;
    public Context hostContext;
    public FrameLayout fullscreenContainer;
    public String pageTitle = "";
    public boolean refreshing = false;

    public boolean paused = false;

    private void onCloseButtonClick(View v) {
        finish();
        overridePendingTransition(Anim.h, Anim.i);
    }

    private void onMenuButtonClick(View v) {
        PopupMenu popup = new PopupMenu(CustomTabCallbackActivity.this, menuButton);
        popup.getMenuInflater().inflate(DrawableIds.g, popup.getMenu());
        popup.setOnMenuItemClickListener(new ShareMenuClickListener(CustomTabCallbackActivity.this));
        popup.show();
    }

    private void showRefreshIndicator() {
        refreshing = true;
        swipeRefresh.setRefreshing(true);
    }

    private void onRefresh() {
        reloadPage();
    }

    public void applyStatusBarColor(String color) {
        try {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            getWindow().setStatusBarColor(getResources().getColor(ColorIds.L, getTheme()));
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } catch (Exception e) {
        }
    }

    // Downloads the page given by the "url" extra on the calling thread; the content is not used.
    public final void fetchPageContent(String url) {
        HttpURLConnection httpURLConnection = null;
        BufferedReader reader = null;
        try {
            URL urlObj = new URL(getIntent().getStringExtra("url"));
            httpURLConnection = (HttpURLConnection) urlObj.openConnection();
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.connect();

            InputStream inputStream = httpURLConnection.getInputStream();
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            reader = new BufferedReader(new InputStreamReader(inputStream));

            while ((line = reader.readLine()) != null) {
                stringBuilder.append(line).append("\n");
            }

            stringBuilder.length();
        } catch (Exception e) {
        } finally {
            try {
                if (httpURLConnection != null) {
                    httpURLConnection.disconnect();
                }
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public final void hideRefreshIndicator() {
        refreshing = false;
        swipeRefresh.setRefreshing(false);
    }

    public final void reloadPage() {
        if (refreshing == false) {
            refreshing = true;
            swipeRefresh.setRefreshing(true);
            webView.reload();
        }
    }

    public final void setupRefreshListener() {
        swipeRefresh.setOnRefreshListener(() -> CustomTabCallbackActivity.this.onRefresh());
    }

    public class CustomWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return shouldOverrideUrlLoading(view, request.getUrl().toString());
        }

        @SuppressWarnings("deprecation")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri.parse(url).getHost();

            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                hostContext.startActivity(intent);
                return true;
            }

            if (url.startsWith("mailto:")) {
                Intent intent = AppUtils.createViewIntent(CustomTabCallbackActivity.this, url);
                hostContext.startActivity(intent);
                return true;
            }

            if (Uri.parse(url).getScheme().equalsIgnoreCase("whatsapp")) {
                try {
                    Intent whatsappIntent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    whatsappIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                    whatsappIntent.setComponent(null);
                    whatsappIntent.setSelector(null);
                    if (whatsappIntent.resolveActivity(getPackageManager()) != null) {
                        hostContext.startActivity(whatsappIntent);
                    } else {
                        try {
                            hostContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whatsapp")));
                        } catch (android.content.ActivityNotFoundException anfe) {
                            hostContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.whatsapp")));
                        }
                    }
                } catch (URISyntaxException e) {
                    return super.shouldOverrideUrlLoading(view, url);
                }
                return true;
            }

            if (url.contains("https://play.google.com/store/apps/details?")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    hostContext.startActivity(intent);
                    return true;
                } catch (Exception e) {
                    return false;
                }
            }

            if (Uri.parse(url).getScheme().equals("market")) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    Uri uri = Uri.parse(url);
                    intent.setData(uri);
                    hostContext.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse(url);
                    view.loadUrl("https://play.google.com/store/apps/" + uri.getHost() + "?" + uri.getQuery());
                    return true;
                }
            }

            if (Uri.parse(url) != null && Uri.parse(url).getScheme() != null && Uri.parse(url).getScheme().equals("http")) {
                AppUtils.openUrlSafely(CustomTabCallbackActivity.this, url);
                finish();
                return true;
            }
            if (!url.startsWith("http:") && !url.startsWith("https:")) {
                try {
                    Intent openIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url));
                    openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(openIntent);
                    return true;
                } catch (Exception e) {
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

            try {
                description.contains("ERR_CACHE_MISS");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            progressBar.setVisibility(View.VISIBLE);

        }

        @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
        @Override
        public void onPageFinished(WebView view, String url) {
            try {
                progressBar.setVisibility(View.GONE);
                hideRefreshIndicator();
                try {
                    if (Uri.parse(url).getHost().equals("m.facebook.com")) {
                        if (url.contains("m.facebook.com/dialog/oauth") || url.contains("m.facebook.com/v1.0/dialog/oauth")) {
                            try {
                                if (webViewContainer.getChildCount() > 1) {
                                    webViewContainer.removeViewAt(webViewContainer.getChildCount() - 1);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                try {
                    view.loadUrl("javascript:window.JdCustomCallback.showHTML"
                            + "('<html>'+"
                            + "document.getElementsByTagName('html')[0].innerHTML"
                            + "+'</html>');");

                    String pageTitle1 = view.getTitle();
                    if (pageTitle1 != null && pageTitle1.trim().length() > 0) {
                        pageTitle += pageTitle1;
                    }

                    view.loadUrl("javascript:window.JdCustomCallback.processDesc"
                            + "( (function (){" +
                            "var metas = document.getElementsByTagName('meta'); \n" +
                            "\n" +
                            "   for (var i=0; i<metas.length; i++) { \n" +
                            "      if (metas[i].getAttribute(\"name\") == \"description\") { \n" +
                            "         return metas[i].getAttribute(\"content\"); \n" +
                            "      } \n" +
                            "   } \n\n" +
                            "    return \"\";" +
                            "})() );");
                } catch (Exception e) {
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
    }

    public class JsCallbackBridge {
        public Context context;

        public JsCallbackBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void showHTML(String html) {
        }

        @JavascriptInterface
        public void processTitle(String desc) {
            try {
                if (desc != null && desc.trim().length() > 0) {
                    pageTitle += " " + desc;
                }
            } catch (Exception e) {
            }
        }

        @JavascriptInterface
        public void processDesc(String desc) {
            try {
                if (desc != null && desc.trim().length() > 0) {
                    pageTitle += " " + desc;
                }
                if (pageTitle != null && pageTitle.trim().length() > 0) {
                    fetchPageContent(pageTitle);
                }
            } catch (Exception e) {
            }
        }
    }

    public class CustomWebChromeClient extends WebChromeClient {
        @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            WebView newWebView = new WebView(hostContext);
            newWebView.setVerticalScrollBarEnabled(false);
            newWebView.setHorizontalScrollBarEnabled(false);
            newWebView.setWebViewClient(new CustomWebViewClient());
            newWebView.setWebChromeClient(new CustomWebChromeClient());
            newWebView.addJavascriptInterface(new JsCallbackBridge(CustomTabCallbackActivity.this), "JdCustomCallback");

            newWebView.getSettings().setJavaScriptEnabled(true);
            newWebView.getSettings().setSaveFormData(false);
            try {
                newWebView.getSettings().setLoadWithOverviewMode(true);
                newWebView.getSettings().setUseWideViewPort(true);
                newWebView.getSettings().setAllowFileAccess(true);
                newWebView.getSettings().setBuiltInZoomControls(true);
                newWebView.getSettings().setDomStorageEnabled(true);

                newWebView.setInitialScale(1);
                newWebView.getSettings().setBuiltInZoomControls(false);
                newWebView.getSettings().setDisplayZoomControls(false);
                newWebView.getSettings().setGeolocationEnabled(true);
                newWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
                newWebView.getSettings().setSupportMultipleWindows(true);
                newWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
                // allows auto play
                newWebView.getSettings().setMediaPlaybackRequiresUserGesture(false);
                newWebView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            } catch (Exception e) {
            }
            newWebView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webViewContainer.addView(newWebView);
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();


            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {
            if (progress == 0 && progress < 100) {
                if (progressBar.getVisibility() == View.GONE)
                    progressBar.setVisibility(View.VISIBLE);
            }
            progressBar.setProgress(progress);
            if (progress == 100) {
                progressBar.setVisibility(View.GONE);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            try {
                final AlertDialog.Builder builder = new AlertDialog.Builder(hostContext, OtherResIds.h);
                builder.setMessage(message)
                        .setPositiveButton(Justdialb2bApplication.getInstance().getResources().getString(StringResIds.d), new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                final AlertDialog alert = builder.create();
                alert.show();
            } catch (Exception e) {
            }
            result.confirm();
            return true;

        }

        @Override
        public void onShowCustomView(View paramView, CustomViewCallback paramCustomViewCallback) {
            super.onShowCustomView(paramView, paramCustomViewCallback);

            try {
                if (paramView instanceof FrameLayout) {
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    FrameLayout frameLayout = (FrameLayout) paramView;
                    View focusedChild = frameLayout.getFocusedChild();
                    customViewShowing = true;
                    customViewCallback = paramCustomViewCallback;
                    Justdialb2bApplication.getInstance().setCustomViewCallback(customViewCallback);
                    fullscreenContainer.removeAllViews();
                    fullscreenContainer.setVisibility(View.VISIBLE);
                    fullscreenContainer.addView(frameLayout);
                    fullscreenContainer.setVisibility(View.VISIBLE);
                    if (focusedChild instanceof android.widget.VideoView) {
                        android.widget.VideoView videoView = (android.widget.VideoView) focusedChild;
                        videoView.setOnPreparedListener(CustomTabCallbackActivity.this);
                        videoView.setOnCompletionListener(CustomTabCallbackActivity.this);
                        videoView.setOnErrorListener(CustomTabCallbackActivity.this);
                    } else {
                        if (webView != null && webView.getSettings().getJavaScriptEnabled()) {
                            // The script is built but never loaded
                            String js = "";
                            js = "javascript:";
                            js = js + "_ytrp_html5_video = document.getElementById('video')[0];";
                            js = js + "if (_ytrp_html5_video !== undefined) {";
                            js = js + "function _ytrp_html5_video_ended() {";
                            js = js + "_ytrp_html5_video.removeEventListener('ended', _ytrp_html5_video_ended);";
                            js = js + "JdLiteInterface.notifyVideoEnd();";
                            js = js + "}";
                            js = js + "_ytrp_html5_video.addEventListener('ended', _ytrp_html5_video_ended);";
                        }
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onFooterHideGone(true);
                        }
                    });
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void onHideCustomView() {
            onBackPressed();
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            try {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onFooterHideGone(true);
                    }
                });
            } catch (Exception e) {
            }
            onShowCustomView(view, callback);
        }

        @Override
        public void onCloseWindow(WebView window) {
            if (webViewContainer.getChildCount() > 1) {
                webViewContainer.removeViewAt(webViewContainer.getChildCount() - 1);
                window.removeAllViews();

            }
            super.onCloseWindow(window);

        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            new AlertDialog.Builder(hostContext)
                    .setMessage(origin + " wants to use your device location.")
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> callback.invoke(origin, true, false))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.invoke(origin, false, false))
                    .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                    .show();
        }

        public void onFooterHideGone(boolean gone) {
            try {
                new StringBuilder().append("on footerhide gone homeactivity : ").append(gone);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void attachBaseContext(Context base) {
        String userLangInLib = AppPrefs.getStringWithDefault(base, "user_lang", "en");
        super.attachBaseContext(LocaleHelper.loadLanguage(base, userLangInLib));
    }

    @SuppressLint("NewApi")
    @Override
    public void onBackPressed() {


        if (fullscreenContainer != null && fullscreenContainer.getVisibility() == View.VISIBLE) {
            if (Justdialb2bApplication.getInstance().getCustomViewCallback() != null) {
                Justdialb2bApplication.getInstance().getCustomViewCallback().onCustomViewHidden();
                fullscreenContainer.removeAllViews();
                fullscreenContainer.setVisibility(View.GONE);

                try {
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } catch (Exception e) {
                }
            }
        } else if (webViewContainer.getChildCount() > 1) {
            WebView childWebView = (WebView) webViewContainer.getChildAt(webViewContainer.getChildCount() - 1);

            if (childWebView.canGoBack() && childWebView.copyBackForwardList().getCurrentIndex() > 1) {
                childWebView.goBack();
            } else {
                childWebView.removeAllViews();
                webViewContainer.removeViewAt(webViewContainer.getChildCount() - 1);
            }
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
            overridePendingTransition(Anim.h, Anim.i);
        }

    }

    public void onPrepared(android.media.MediaPlayer player) {

    }

    public void onCompletion(android.media.MediaPlayer mediaPlayer) {

    }

    @Override
    public boolean onError(android.media.MediaPlayer player, int what, int extra) {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(LayoutIds.r0);
        hostContext = this;
        titleView = findViewById(ResourceIds.qm);
        menuButton = findViewById(ResourceIds.Al);
        closeButton = findViewById(ResourceIds.T8);
        swipeRefresh = findViewById(ResourceIds.Pk);

        try {
            Uri hurr = Uri.parse(getIntent().getStringExtra("url"));
            if (hurr != null && hurr.getHost() != null && hurr.getHost().trim().length() > 0) {
                titleView.setText(hurr.getHost());
            } else {
                titleView.setText(getIntent().getStringExtra("url"));
            }
        } catch (Exception e) {
            titleView.setText(getIntent().getStringExtra("url"));
        }
        closeButton.setOnClickListener(v -> onCloseButtonClick(v));
        menuButton.setOnClickListener(v -> onMenuButtonClick(v));
        if (getIntent() != null && getIntent().getBooleanExtra("movieonline", false)) {
            try {
                if (getSupportActionBar() != null) {
                    getSupportActionBar().hide();
                }
            } catch (Exception e) {
            }
        }

        String colorStatus = "#182f4f";
        applyStatusBarColor(colorStatus);
        progressBar = findViewById(ResourceIds.Gd);
        AppUtils.doNothing(this);

        String url = getIntent().getStringExtra("url");

        webView = findViewById(ResourceIds.Mn);
        webViewContainer = findViewById(ResourceIds.Nn);
        fullscreenContainer = findViewById(ResourceIds.Ym);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setInitialScale(1);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // allows auto play
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);

        webView.addJavascriptInterface(new JsCallbackBridge(CustomTabCallbackActivity.this),
                "JdCustomCallback");
        webView.setWebViewClient(new CustomWebViewClient());
        webView.setWebChromeClient(new CustomWebChromeClient());
        webView.requestFocus();
        swipeRefresh.setProgressViewOffset(true, 100, 300);
        swipeRefresh.post(() -> {
            showRefreshIndicator();
        });

        webView.loadUrl(url);
        setupRefreshListener();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(DrawableIds.c, menu);
        actionMenuItem = menu.findItem(ResourceIds.xj);

        Drawable drawable =getResources().getDrawable(DrawableIds.z);
        drawable.setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_ATOP);
        actionMenuItem.setIcon(drawable);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            webView.clearHistory();
            webView.destroy();
        } catch (Exception e) {

        }
        try {
            EventDispatcher.getDefault().unregister(this);
        } catch (Exception ex) {
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                onBackPressed();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String url = getIntent().getStringExtra("url");
        try {
            if (getIntent().getStringExtra("shareUrl") != null && getIntent().getStringExtra("shareUrl").trim().length() > 0) {
                url = getIntent().getStringExtra("shareUrl");
            }
        } catch (Exception e) {
        }
        int id = item.getItemId();

        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (id == ResourceIds.xj) {
            return true;
        } else if (id == ResourceIds.Gj) {
            return true;
        } else if (id == ResourceIds.q4) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", url);
            clipboard.setPrimaryClip(clip);
            Toast.makeText(this, "Link copied", Toast.LENGTH_SHORT).show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            paused = true;
            AppUtils.stopSpeech(this);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        super.onResume();
        try {
            Justdialb2bApplication.getInstance().setCurrentActivity(this);
        } catch (Exception e) {
        }
    }

}
