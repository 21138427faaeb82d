/*
 * Runs on the UI thread after a successful upload. It shows the bitmap, saves the resolved file
 * path under profile_image and marks a session start. It then reports the path either to the
 * caller's StringCallback or, when there is none, through a SOCIAL_RECEIVER_INTENT broadcast.
 * Last, it closes the dialog and shows a toast chosen by typeId.
 */
package app.resources;

import android.content.Intent;

import com.selraren.android.Justdialb2bApplication;

import app.common.AppPrefs;

public class ProfileUploadSuccessRunnable implements Runnable {
    public final ProfileUploadCallback callback;

    public ProfileUploadSuccessRunnable(ProfileUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Any exception is printed and ends the run early; a null typeId, for example, fails at
        // the equals check after the path has already been reported.
        try {
            if (callback.view != null && callback.bitmap != null)
                callback.view.setImageBitmap(callback.bitmap);
            AppPrefs.putString(Justdialb2bApplication.getInstance(), "profile_image", AppUtils.getPathFromUri(callback.activity, callback.uri));
            Justdialb2bApplication.getInstance().markSessionStart();
            if (callback.stringCallback != null)
                callback.stringCallback.onResult(AppUtils.getPathFromUri(callback.activity, callback.uri));
            else {
                Intent intent = new Intent("SOCIAL_RECEIVER_INTENT");
                intent.putExtra(AppUtils.userPicUploaded, true);
                intent.putExtra("path", AppUtils.getPathFromUri(callback.activity, callback.uri));
                Justdialb2bApplication.getInstance().sendBroadcast(intent);
            }
            if (callback.dialog != null && callback.dialog.isShowing())
                callback.dialog.cancel();

            // Type id "26" selects one success message; any other value selects the other.
            if (callback.typeId.equals("26"))
                AppUtils.showBottomToast(callback.activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.id7f1300d0));
            else AppUtils.showBottomToast(callback.activity, Justdialb2bApplication.getInstance().getResources().getString(StringResIds.id7f130221));

            AppUtils.hasUserNumber().booleanValue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
