/*
 * Lets a CoordinatorLayout act as a nested scrolling child as well as a parent. Scroll and fling
 * events from its own scrolling children are offered both to its behaviours and to its own
 * scrolling parent. Every NestedScrollingChild2 method delegates to one
 * NestedScrollingChildHelper, which tracks a parent for each input type. The overloads without a
 * type forward with ViewCompat.TYPE_TOUCH, so touch scrolls and non-touch scrolls are tracked
 * separately.
 */
package com.selraren.android.ProductDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild2 {

        /**
         * Remembers the outer parent for each scroll type between start and stop; every child-side
         * method goes through it.
         */
        public NestedScrollingChildHelper nestedScrollHelper;

        public NestedScrollCoordinatorLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Must exist before setNestedScrollingEnabled runs below, because that override writes
            // straight into the helper.
            this.nestedScrollHelper = new NestedScrollingChildHelper(this);
            // Enables passing nested scroll events on to this layout's own parent
            setNestedScrollingEnabled(true);
        }

        @Override
        public boolean onNestedFling(View target, float velocityX, float velocityY, boolean consumed) {
            boolean superResult = super.onNestedFling(target, velocityX, velocityY, consumed);
            // The layout's own behaviours and the outer parent both see each fling, and the result
            // is true if either one consumed it.
            boolean dispatchResult = dispatchNestedFling(velocityX, velocityY, consumed);
            return superResult || dispatchResult;
        }

        @Override
        public boolean onNestedPreFling(View target, float velocityX, float velocityY) {
            boolean superResult = super.onNestedPreFling(target, velocityX, velocityY);
            boolean dispatchResult = dispatchNestedPreFling(velocityX, velocityY);
            return superResult || dispatchResult;
        }

        @Override
        public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
            onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH);
        }

        @Override
        public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
            // The outer parent gets the first chance at a pre-scroll and records what it used in
            // the same consumed array the inner child passed in.
            dispatchNestedPreScroll(dx, dy, consumed, null, type);
            // The behaviours run only when the parent took no vertical distance. For example, if
            // the parent uses 20 of dy = 50, consumed[1] is 20 and the behaviours are skipped for
            // this event.
            if (consumed[1] == 0) {
                super.onNestedPreScroll(target, dx, dy, consumed, type);
            }
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
            onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, ViewCompat.TYPE_TOUCH);
        }

        @Override
        public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
            super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
            // The behaviours react first, then the same consumed and unconsumed values are passed
            // up unchanged. The outer parent therefore also sees distance the behaviours may have
            // used.
            dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, null, type);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes) {
            return onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH);
        }

        @Override
        public boolean onStartNestedScroll(View child, View target, int axes, int type) {
            boolean superResult = super.onStartNestedScroll(child, target, axes, type);
            // Both calls run before the OR, so the outer parent is asked even when the behaviours
            // accept. The scroll is accepted if either side accepts it.
            boolean startResult = startNestedScroll(axes, type);
            return superResult || startResult;
        }

        @Override
        public void onStopNestedScroll(View target) {
            onStopNestedScroll(target, ViewCompat.TYPE_TOUCH);
        }

        @Override
        public void onStopNestedScroll(View target, int type) {
            super.onStopNestedScroll(target, type);
            // Ends the child-side scroll of the same type after the behaviours have been told it
            // stopped.
            stopNestedScroll(type);
        }

        @Override
        public void setNestedScrollingEnabled(boolean enabled) {
            nestedScrollHelper.setNestedScrollingEnabled(enabled);
        }

        @Override
        public boolean startNestedScroll(int axes, int type) {
            return nestedScrollHelper.startNestedScroll(axes, type);
        }

        @Override
        public void stopNestedScroll() {
            // The type-less stop and hasNestedScrollingParent variants act on the touch type only.
            nestedScrollHelper.stopNestedScroll();
        }

        // -----------------------
        // NestedScrollingChild2 methods overridden
        // -----------------------
        @Override
        public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
            return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
        }

        @Override
        public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow,
                                            int type) {
            return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
        }

        @Override
        public boolean hasNestedScrollingParent(int type) {
            return nestedScrollHelper.hasNestedScrollingParent(type);
        }

        // ------------------------
        // NestedScrollingChild2 methods overridden
        // ------------------------

        @Override
        public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
            return nestedScrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
        }

        @Override
        public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
            return nestedScrollHelper.dispatchNestedPreFling(velocityX, velocityY);
        }

        // -----------------------
        // NestedScrollingChild2 methods overridden
        // -----------------------

        @Override
        public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
            return nestedScrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
        }

        @Override
        public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
            return nestedScrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, ViewCompat.TYPE_TOUCH);
        }

        @Override
        public boolean hasNestedScrollingParent() {
            return nestedScrollHelper.hasNestedScrollingParent();
        }

        @Override
        public boolean startNestedScroll(int axes) {
            return nestedScrollHelper.startNestedScroll(axes);
        }

        @Override
        public void stopNestedScroll(int type) {
            nestedScrollHelper.stopNestedScroll(type);
        }

        @Override
        public boolean isNestedScrollingEnabled() {
            // Reports the helper's flag, which the constructor sets to true.
            return nestedScrollHelper.isNestedScrollingEnabled();
        }
    }
