/*
 * Callbacks that report selection changes, range changes and selected points, each with a
 * position.
 */
package app.review;

import android.graphics.Point;

public interface ReviewListener {
    public abstract void onSelectionChanged(int point, int position);

    public abstract void onRangeChanged(int range, int position);

    public abstract void onPointSelected(int pos, Point point);
}
