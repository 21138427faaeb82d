/*
 * Callback contract a host screen implements to receive page load progress, new-window requests,
 * file chooser and file open requests carrying a camera capture Uri, and full-screen custom view
 * show and hide.
 */
package app.webview;

import android.net.Uri;
import android.os.Message;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

public interface WebChromeListener {

    void onProgressChanged(int progress);
    void onCreateWindow(Message msg, int progress);
    void onFileChooser(ValueCallback<Uri[]> filePathCallback, Uri cameraCaptureImageFile);
    void onOpenFile(ValueCallback<Uri> uploadFile, Uri cameraCaptureImageFile);

    void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

    void onHideCustomView();
}
