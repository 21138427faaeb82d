/*
 * Gives the same spacing and dividers as DividerDecoration, but only to items at adapter position
 * mPosition or later. getItemOffsets, drawVertical and drawHorizontal each ask RecyclerView for
 * the child's adapter position and act only when it exceeds skipBeforePosition. Earlier items get
 * neither an inset nor a divider.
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

public class PositionDividerDecoration extends RecyclerView.ItemDecoration {

    public static final int[] DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public int skipBeforePosition;
    /**
     * One drawable is reused for every strip; setBounds is called before each draw.
     */
    public Drawable divider;
    public int dividerSize;

    public PositionDividerDecoration(Context context, int mPosition) {
        // Stored as mPosition - 1 so that the strict > test admits mPosition itself: with
        // mPosition 3 the value is 2, and positions 0 to 2 are skipped.
        this.skipBeforePosition = mPosition - 1;
        new StringBuilder().append("CustomItemDecorator=====mPostion  ").append(this.skipBeforePosition);
        final TypedArray a = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = ContextCompat.getDrawable(context, DrawableIds.y);

        a.recycle();
        dividerSize = context.getResources().getDimensionPixelSize(DimenResIds.d);

    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed. With
            // mPosition 0 the threshold is -1, so every bound item draws a divider but such views
            // do not.
            int adapterPosition = parent.getChildAdapterPosition(child);
            if (adapterPosition > this.skipBeforePosition) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin + dividerSize;
                final int right = left + divider.getIntrinsicWidth();
                final int top = child.getTop() - params.topMargin - dividerSize;
                final int bottom = child.getBottom() + params.bottomMargin + dividerSize;

                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {

        if (parent.getChildCount() == 0) {
            return;
        }

        final int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int adapterPosition = parent.getChildAdapterPosition(child);
            if (adapterPosition > this.skipBeforePosition) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getLeft() - params.leftMargin - dividerSize;
                final int right = child.getRight() + params.rightMargin + dividerSize;
                final int top = child.getBottom() + params.bottomMargin + dividerSize;
                final int bottom = top + divider.getIntrinsicHeight();
                divider.setBounds(left, top, right, bottom);
                divider.draw(c);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For skipped items outRect is left untouched; RecyclerView clears it before this call, so
        // those items get no spacing.
        int adapterPosition = parent.getChildAdapterPosition(view);
        if (adapterPosition > this.skipBeforePosition) {
            outRect.set(dividerSize, dividerSize, dividerSize, dividerSize);
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        drawVertical(c, parent);
        drawHorizontal(c, parent);
    }
}
