/*
 * Spaces RecyclerView items evenly and draws a divider drawable beside each visible child.
 * getItemOffsets insets every item by mDividerSize on all four sides. onDrawOver runs after the
 * items are drawn and paints a strip below each child, then a strip to its right, both placed just
 * outside that inset.
 */
package app.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.DimenResIds;
import app.resources.DrawableIds;

public class DividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider
    };

    /**
     * One drawable serves all children, because its bounds are reset before each strip is drawn.
     */
    public Drawable mDivider;
    public int mDividerSize;

    public DividerDecoration(Context context) {
        // The divider drawable comes from DrawableIds.S0; the styled attributes are obtained and
        // recycled without being read.
        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        this.mDivider = ContextCompat.getDrawable(context, DrawableIds.S0);
        a.recycle();

        this.mDividerSize = context.getResources().getDimensionPixelSize(DimenResIds.d);

    }

    /**
     * Right-hand strip: it starts past the child's right margin and inset and is as wide as the
     * drawable's intrinsic width. Vertically it covers the child plus its margins and inset.
     * Example with size 4, zero margins, a child spanning 100 to 200 and intrinsic width 2: left
     * is 204 and right is 206.
     */
    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin + this.mDividerSize;
            final int right = left + this.mDivider.getIntrinsicWidth();
            final int top = child.getTop() - params.topMargin - this.mDividerSize;
            final int bottom = child.getBottom() + params.bottomMargin + this.mDividerSize;

            this.mDivider.setBounds(left, top, right, bottom);
            this.mDivider.draw(c);
        }
    }

    /**
     * Bottom strip, as tall as the drawable's intrinsic height. It starts below the bottom margin
     * and inset and spans the child's width plus its margins and inset on each side.
     */
    public void drawVertical(Canvas c, RecyclerView parent) {

        if (parent.getChildCount() == 0) {
            return;
        }

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin - this.mDividerSize;
            final int right = child.getRight() + params.rightMargin + this.mDividerSize;
            final int top = child.getBottom() + params.bottomMargin + this.mDividerSize;
            final int bottom = top + this.mDivider.getIntrinsicHeight();

            this.mDivider.setBounds(left, top, right, bottom);
            this.mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(this.mDividerSize, this.mDividerSize, this.mDividerSize, this.mDividerSize);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }
}
