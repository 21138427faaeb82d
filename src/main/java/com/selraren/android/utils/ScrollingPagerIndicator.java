/*
 * Draws a centered row of gray dots, one per item of a RecyclerView's adapter, with the dot at the
 * list's first visible position drawn darker. attachToRecyclerView must be called first, because
 * update reads the stored list. The initial call, every scroll callback and each adapter onChanged
 * all run update. update refreshes count and current, requests a new layout when the count
 * changed, and redraws. onMeasure and onDraw size and place the dots from the same dotSize, so the
 * measured width and the drawn row always match.
 */
package com.selraren.android.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of dots under a paged list: one dot per item, the dot of the first visible item drawn
 * full. attachToRecyclerView follows the list's scrolling and its adapter's changes.
 */
public class ScrollingPagerIndicator extends View {
    /**
     * A single anti-aliased paint whose color is switched per dot while drawing.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RecyclerView recyclerView;
    private int count;
    private int current;

    public ScrollingPagerIndicator(Context context) {
        this(context, null);
    }

    public ScrollingPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void attachToRecyclerView(RecyclerView list) {
        recyclerView = list;
        // Runs once at attach time, so the dots match the list before any scroll or data change
        // arrives.
        update();
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                update();
            }
        });
        // The observer is registered only on the adapter present at attach time. It overrides only
        // onChanged, so the adapter's item-range notifications, which default to doing nothing, do
        // not run update.
        if (list.getAdapter() != null) {
            list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    update();
                }
            });
        }
    }

    private void update() {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        int before = count;
        // With no adapter, count becomes zero and no dots are drawn.
        count = adapter == null ? 0 : adapter.getItemCount();
        // The measured width follows the number of dots.
        if (count != before) {
            // A changed count changes the measured width (two dot sizes per item), so the parent
            // must measure again.
            requestLayout();
        }
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            // With no layout manager, or one that is not a LinearLayoutManager, current keeps its
            // previous value.
            int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
            // findFirstVisibleItemPosition returns -1 when no item is laid out; clamping keeps the
            // highlight on the first dot instead of matching none.
            current = Math.max(first, 0);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int dot = dotSize();
        // Each dot gets a slot twice its own size, and at least one slot is reserved for an empty
        // list. At density 2 the dot is 12 px, so five items ask for 5 × 12 × 2 = 120 px wide and
        // 12 px tall.
        setMeasuredDimension(resolveSize(Math.max(count, 1) * dot * 2, widthMeasureSpec), resolveSize(dot, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int dot = dotSize();
        float radius = dot / 2f;
        // Left edge of the first dot. The row spans count × 2 × dot minus the last gap of one dot,
        // centered in the width. With width 120, count 5 and dot 12, start is (120 − 120 + 12) / 2
        // = 6, so the centers fall at 12, 36, 60, 84 and 108.
        float start = (getWidth() - count * dot * 2 + dot) / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(start + i * dot * 2 + radius, getHeight() / 2f, radius, paint);
        }
    }

    private int dotSize() {
        // Six density-independent pixels, rounded to whole pixels.
        return Math.round(6 * getResources().getDisplayMetrics().density);
    }
}
