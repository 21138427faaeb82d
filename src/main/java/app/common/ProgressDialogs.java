/*
 * Builds untitled progress dialogs from layout resources. Each one starts an animated progress bar
 * and sets a message, then is returned for the caller to show.
 */
package app.common;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.resources.DrawableResIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

public abstract class ProgressDialogs {

    public static Dialog createProgressDialog(Context context, String message) {

        Dialog dialog = new Dialog(context);

        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(LayoutIds.progressDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(DrawableResIds.dialogBackground);

        ProgressBar pb = (ProgressBar) dialog.findViewById(ResourceIds.progressBar);

        // Animates the bar's progress property from 0 to 500 over five seconds, quickly at first
        // and then slowing. It starts here, before the caller shows the dialog.
        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", 0, 500);
        animation.setDuration(5000); //in milliseconds
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        TextView tv = (TextView) dialog.findViewById(ResourceIds.progressMessage);
        // A back press may dismiss this dialog, but a touch outside it may not.
        dialog.setCancelable(true);
        tv.setText(message);

        return dialog;
    }

    public static Dialog createProgressDialogCancelable(Context context, String message, boolean isCancelable) {

        Dialog dialog = new Dialog(context);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-screen variant: the layout sits on a transparent window that is stretched to match
        // its parent on both axes.
        dialog.setContentView(LayoutIds.fullScreenProgressDialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ProgressBar pb = (ProgressBar) dialog.findViewById(ResourceIds.progressBar);

        ObjectAnimator animation = ObjectAnimator.ofInt(pb, "progress", 0, 500);
        animation.setDuration(5000); //in milliseconds
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
        TextView tv = (TextView) dialog.findViewById(ResourceIds.progressMessage);
        // Back-press dismissal follows isCancelable; touches outside never dismiss.
        dialog.setCancelable(isCancelable);
        tv.setText(message);

        return dialog;
    }

    /**
     * Alias for createProgressDialog.
     */
    public static Dialog create(Context context, String message) {
        return createProgressDialog(context, message);
    }
}
