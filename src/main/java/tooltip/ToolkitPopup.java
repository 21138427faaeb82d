/*
 * Builds a popup tip at run time from a Builder's settings and sends touches and a timer through
 * one state handler. show() lays out a padded vertical box with two TextViews and drops it below
 * the target view; showFor() also schedules a timeout. Every event goes to onState, which reports
 * it to the listener and may then call dismiss. dismiss cancels the timer, closes the window and
 * runs onDismissed once.
 */
package tooltip;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A tip shown next to a view of the activity: a title and a line of text. It reports its states to
 * the listener by number: 3 when the tip itself is touched, 8 when a touch lands outside it, 9 when
 * the time given to showFor runs out.
 */
public class ToolkitPopup {

    public static final int STATE_FOCAL_PRESSED = 3, STATE_NON_FOCAL_PRESSED = 8, STATE_SHOW_FOR_TIMEOUT = 9;

    public interface Listener {
        void onStateChanged(ToolkitPopup view, int eventId);
    }

    public final Builder builder;
    public PopupWindow window;
    public Runnable onDismissed;
    /**
     * The no-argument Handler binds to the creating thread's Looper, so the tip must be built on
     * such a thread, and the timeout runs there.
     */
    private final Handler handler = new Handler();

    ToolkitPopup(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        View target = builder.activity.findViewById(builder.target);
        // With no target or a finishing activity, nothing is shown and window stays null, so a
        // later showFor timeout finds no window and does nothing.
        if (target == null || builder.activity.isFinishing()) {
            return;
        }
        LinearLayout content = new LinearLayout(builder.activity);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts twelve density-independent pixels to pixels: at density 2.0 the padding is 24
        // px on each side.
        int pad = (int) (12 * builder.activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(builder.backgroundColor);
        TextView primary = new TextView(builder.activity);
        primary.setText(builder.primaryText);
        primary.setTextColor(builder.textColor);
        // setTextSize(float) takes scaled pixels, so the title is 16sp; the second line keeps the
        // default size.
        primary.setTextSize(16);
        TextView secondary = new TextView(builder.activity);
        secondary.setText(builder.secondaryText);
        secondary.setTextColor(builder.textColor);
        content.addView(primary);
        content.addView(secondary);
        content.setOnClickListener(v -> onState(STATE_FOCAL_PRESSED));

        window = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // On older platform versions, PopupWindow handles outside touches only when it has a
        // background drawable; a transparent one adds no colour of its own.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Outside touches arrive only when one of these flags is set; otherwise state 8 never
        // fires.
        window.setOutsideTouchable(builder.captureTouchOutside || builder.autoDismiss);
        window.setTouchInterceptor((v, event) -> {
            // Returning true consumes the outside touch, so the window's own
            // dismiss-on-outside-touch never runs and closing depends only on onState and the
            // flags.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                onState(STATE_NON_FOCAL_PRESSED);
                return true;
            }
            return false;
        });
        window.showAsDropDown(target, 0, 0, Gravity.TOP | Gravity.START);
    }

    public void showFor(long millis) {
        show();
        // The timeout acts only while this window is still showing; an earlier dismiss removes it
        // before it runs.
        handler.postDelayed(() -> {
            if (window != null && window.isShowing()) {
                onState(STATE_SHOW_FOR_TIMEOUT);
            }
        }, millis);
    }

    private void onState(int state) {
        // The listener hears the state before any dismiss, so window is still set while it runs.
        if (builder.listener != null) {
            builder.listener.onStateChanged(this, state);
        }
        // The tip closes itself when its time is up, and on touches as the auto flags ask.
        if ((state == STATE_FOCAL_PRESSED && builder.autoFinish) || (state != STATE_FOCAL_PRESSED && builder.autoDismiss)
                || state == STATE_SHOW_FOR_TIMEOUT) {
            // Example: with autoFinish on and autoDismiss off, touching the tip closes it, but an
            // outside touch is only reported.
            dismiss();
        }
    }

    public void dismiss() {
        // Drops the pending timeout, so a tip closed early never reports state 9 later.
        handler.removeCallbacksAndMessages(null);
        if (window != null && window.isShowing()) {
            // Errors while closing are ignored, so window is still cleared and onDismissed still
            // runs.
            try {
                window.dismiss();
            } catch (Exception e) {
                // The activity may already be gone
            }
        }
        window = null;
        if (onDismissed != null) {
            // The field is cleared before the callback runs, so it runs at most once even if it
            // calls dismiss again.
            Runnable r = onDismissed;
            onDismissed = null;
            r.run();
        }
    }

    public static class Builder {
        final Activity activity;
        int target;
        String primaryText = "", secondaryText = "";
        /**
         * Defaults are empty texts and white text on a dark gray box.
         */
        int backgroundColor = Color.DKGRAY, focalColor = Color.WHITE, textColor = Color.WHITE;
        boolean autoDismiss, autoFinish, captureTouchOutside, captureTouchOnFocal;
        Interpolator interpolator;
        Listener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTarget(int viewId) { target = viewId; return this; }
        public Builder setPrimaryText(String text) { primaryText = text; return this; }
        public Builder setSecondaryText(String text) { secondaryText = text; return this; }
        public Builder setBackgroundColor(int color) { backgroundColor = color; return this; }
        public Builder setFocalColor(int color) { focalColor = color; return this; }
        public Builder setTextColor(int color) { textColor = color; return this; }
        public Builder setAutoDismiss(boolean b) { autoDismiss = b; return this; }
        public Builder setAutoFinish(boolean b) { autoFinish = b; return this; }
        public Builder setAnimationInterpolator(Interpolator i) { interpolator = i; return this; }
        public Builder setCaptureTouchOutside(boolean b) { captureTouchOutside = b; return this; }
        public Builder setCaptureTouchOnFocal(boolean b) { captureTouchOnFocal = b; return this; }
        public Builder setListener(Listener l) { listener = l; return this; }

        /** Null when the target view is not in the activity, as the caller checks. */
        public ToolkitPopup create() {
            // show looks the target up again, since the view may be gone by then.
            return activity.findViewById(target) == null ? null : new ToolkitPopup(this);
        }
    }
}
