/*
 * Callback contract for page events: load completion, main-frame load errors, url and title
 * changes, messages, script results, logs and dismissal.
 */
package app.webview;

import android.webkit.WebView;

public interface WebEventListener {
    
    void onPageLoadComplete();

    void onLoadError(WebView view, int errorCode, String description, String failingUrl);

    void onUrlChanged(String url);

    void onTitleChanged(String title);

    void onMessage(String message);

    void onScriptResult(String message);

    void onLog(String message);

    void onDismiss();
}
