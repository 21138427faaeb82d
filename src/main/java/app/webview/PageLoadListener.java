/*
 * Callback told, with the WebView and url, when a page finishes loading.
 */
package app.webview;

import android.webkit.WebView;

public interface  PageLoadListener {

    void onPageReady(WebView view, String url);
}
