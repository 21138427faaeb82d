/*
 * Measures how much of a view is on screen: the area of its globally visible rectangle divided by
 * the area of its drawing rectangle. The holder-based aliases measure the row's player view, or
 * the whole row view when there is none.
 */
package com.selraren.android.player;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewParent;

import androidx.recyclerview.widget.RecyclerView;

/** How much of a row's view is on screen (0 to 1). */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static float getVisibleRatio(RecyclerView.ViewHolder holder, ViewParent parent, View view) {
        // A detached view or a missing parent counts as not visible.
        if (view == null || view.getParent() == null || parent == null) {
            return 0f;
        }
        Rect drawRect = new Rect();
        view.getDrawingRect(drawRect);
        // The area is computed as a long so large views cannot overflow an int. A zero-size view
        // returns 0 rather than dividing by zero.
        long area = (long) drawRect.width() * drawRect.height();
        Rect visibleRect = new Rect();
        if (area <= 0 || !view.getGlobalVisibleRect(visibleRect)) {
            return 0f;
        }
        // For example, a 1000x500 view with 1000x250 of it visible gives 0.5.
        return (float) ((long) visibleRect.width() * visibleRect.height()) / area;
    }

    public static float getVisibleFraction(RecyclerView.ViewHolder holder, ViewParent parent) {
        View view = holder instanceof PlayableItem && ((PlayableItem) holder).getPlayerView() != null
                ? ((PlayableItem) holder).getPlayerView() : holder.itemView;
        return getVisibleRatio(holder, parent, view);
    }

    public static float visibleRatio(RecyclerView.ViewHolder holder, ViewParent parent) {
        return getVisibleFraction(holder, parent);
    }

    public static float getVisibleAreaRatio(RecyclerView.ViewHolder holder, ViewParent parent) {
        return getVisibleFraction(holder, parent);
    }

    public static float visibleAreaRatio(RecyclerView.ViewHolder holder, ViewParent parent) {
        return getVisibleFraction(holder, parent);
    }
}
