/*
 * Hands the outcome of an OkHttp call to the UI thread: a network failure or a non-2xx status runs
 * ProfileUploadFailureRunnable, and a 2xx status runs ProfileUploadSuccessRunnable. Both runnables
 * read this object's fields, which carry the image view, bitmap, uri, dialog, optional
 * StringCallback and type id from the caller to whichever one runs.
 */
package app.resources;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.IOException;

import app.leads.StringCallback;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.Callback;

public class ProfileUploadCallback implements Callback {
    public final Activity activity;
    public final ImageView view;
    public final Bitmap bitmap;
    public final Uri uri;
    public final Dialog dialog;
    public final StringCallback stringCallback;
    public final String typeId;

    public ProfileUploadCallback(Activity activity, ImageView view, Bitmap bitmap, Uri uri, Dialog dialog, StringCallback stringCallback, String typeId) {
        this.activity = activity;
        this.view = view;
        this.bitmap = bitmap;
        this.uri = uri;
        this.dialog = dialog;
        this.stringCallback = stringCallback;
        this.typeId = typeId;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp delivers callbacks off the main thread, so view and dialog work is posted through
        // runOnUiThread.
        activity.runOnUiThread(new ProfileUploadFailureRunnable(this));
    }

    @Override
    public void onResponse(Call call, Response response) {
        // Only a successful status counts as success; the body is not read.
        if (!response.isSuccessful()) {
            activity.runOnUiThread(new ProfileUploadFailureRunnable(this));
            return;
        }
        activity.runOnUiThread(new ProfileUploadSuccessRunnable(this));
    }
}
