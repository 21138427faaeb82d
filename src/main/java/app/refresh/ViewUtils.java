/*
 * Static helper that measures a detached view so its measured size can be read before layout.
 */
package app.refresh;

import android.view.View;
import android.view.ViewGroup;

/**
 * Measures a view that is not laid out yet, so its wanted size is known.
 */
public final class ViewUtils {
    private ViewUtils() {
    }

    public static void measure(View view) {
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // With a zero unspecified parent spec, a fixed width becomes EXACTLY that width, while
        // MATCH_PARENT or WRAP_CONTENT becomes UNSPECIFIED.
        int widthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
        // Example: an lp.height of 48 gives EXACTLY 48, while WRAP_CONTENT or MATCH_PARENT (both
        // negative) gives UNSPECIFIED, so the view takes its natural height.
        int heightSpec = lp.height > 0
                ? View.MeasureSpec.makeMeasureSpec(lp.height, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(widthSpec, heightSpec);
    }
}
