/*
 * Adds gaps between the cells of a grid by computing each item's offsets from its column, so every
 * column keeps the same width.
 */
package app.leads;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    public int spanCount;
    public int spacing;
    public boolean includeEdge;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // The column is derived assuming each item takes exactly one span.
        int column = position % spanCount; // item column

        if (includeEdge) {
            // With spacing 5 and 3 columns, and integer division, column 0 gets left 5 and right
            // 1, column 1 gets left 4 and right 3, and column 2 gets left 2 and right 5. Each
            // inner gap sums to 5, and each outer edge is 5.
            outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
            outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

            // Only the first row gets a top gap, while every row gets a bottom gap, so vertical
            // gaps are never doubled.
            if (position < spanCount) { // top edge
                outRect.top = spacing;
            }
            outRect.bottom = spacing; // item bottom
        } else {
            // With spacing 5 and 3 columns, the left/right offsets are 0/4, 1/2 and 3/0, so the
            // outer edges are 0 and each inner gap sums to 5.
            outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
            outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f / spanCount) * spacing)

            // Rows after the first take their gap on top, leaving the grid's top and bottom edges
            // flush.
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
