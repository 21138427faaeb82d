/*
 * Runs on the UI thread after a failed upload: it still shows the picked bitmap, stores the uri's
 * raw path under profile_image, closes the dialog and shows an error toast.
 */
package app.resources;

import com.selraren.android.Justdialb2bApplication;

import app.common.AppPrefs;

public class ProfileUploadFailureRunnable implements Runnable {
    public final ProfileUploadCallback callback;

    public ProfileUploadFailureRunnable(ProfileUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.view != null && callback.bitmap != null)
            callback.view.setImageBitmap(callback.bitmap);
        // Stores uri.getPath() directly, not the path that AppUtils.getPathFromUri resolves on the
        // success path.
        AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", callback.uri.getPath());
        if (callback.dialog != null && callback.dialog.isShowing())
            callback.dialog.cancel();

        try {
            // Any exception while showing the toast is swallowed.
            AppUtils.showBottomToast(callback.activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.id7f13028f));
        } catch (Exception ignored) { }
    }
}
