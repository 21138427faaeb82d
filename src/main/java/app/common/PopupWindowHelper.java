/*
 * Wraps one PopupWindow whose settings are applied by a Builder and then shows it under an anchor
 * view. Callers set a content view and a size through the Builder before calling showAsDropDown.
 * Dimming happens only when it is enabled and the context is an Activity. It works by lowering the
 * host window's alpha and restoring it when the popup closes.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

/**
 * A PopupWindow set up through a builder, that can dim what lies behind it while shown.
 */
public class PopupWindowHelper {
    public PopupWindow popupWindow;
    public Context context;
    public boolean dimEnabled;
    /**
     * This is the fraction to dim, from 0 to 1. Left at 0, the host window stays fully opaque even
     * with dimming enabled, since its alpha becomes 1 - 0 = 1.
     */
    public float dimAmount;

    public PopupWindow getPopupWindow() {
        return popupWindow;
    }

    public PopupWindowHelper showAsDropDown(View anchor, int xOffset, int yOffset) {
        popupWindow.showAsDropDown(anchor, xOffset, yOffset);
        if (dimEnabled) {
            dimBehind();
        }
        return this;
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Dims the host window while the popup is shown and restores it on dismiss.
     */
    public void dimBehind() {
        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            final WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            // The alpha from before dimming is kept so that dismiss can restore it. For example, a
            // dimAmount of 0.7 takes alpha from 1 to 0.3 and back to 1.
            final float previous = params.alpha;
            params.alpha = 1f - dimAmount;
            activity.getWindow().setAttributes(params);
            // This replaces any dismiss listener set earlier on the popup. A caller that needs its
            // own listener must restore the window alpha itself.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    params.alpha = previous;
                    activity.getWindow().setAttributes(params);
                }
            });
        }
    }

    public static class Builder {
        public PopupWindowHelper helper = new PopupWindowHelper();

        public Builder(Context context) {
            helper.context = context;
            // The PopupWindow is created at once, so every Builder setter below applies straight
            // to it. build hands out the same helper object the setters filled.
            helper.popupWindow = new PopupWindow(context);
        }

        public Builder setContentView(View view) {
            helper.popupWindow.setContentView(view);
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            helper.popupWindow.setFocusable(focusable);
            return this;
        }

        public Builder setSize(int width, int height) {
            helper.popupWindow.setWidth(width);
            helper.popupWindow.setHeight(height);
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            helper.popupWindow.setOutsideTouchable(touchable);
            return this;
        }

        public Builder setDimAmount(float amount) {
            helper.dimAmount = amount;
            return this;
        }

        public Builder setAnimationStyle(int style) {
            helper.popupWindow.setAnimationStyle(style);
            return this;
        }

        public Builder setDimEnabled(boolean enabled) {
            helper.dimEnabled = enabled;
            return this;
        }

        public PopupWindowHelper build() {
            return helper;
        }
    }
}
