/*
 * Produces a bounce at scroll edges. The unconsumed vertical distance of a nested scroll shifts
 * every child of the scrolling view by a running total, and when the scroll stops each child
 * animates back to zero translation.
 */
package com.selraren.android.ProductDetails;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class OverScrollBounceBehavior extends CoordinatorLayout.Behavior<View> {

    public int offset;

    public OverScrollBounceBehavior() {
    }

    public OverScrollBounceBehavior (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull View child, View directTargetChild,
                                       View target, int axes) {
        // Resetting at each start builds the translation from zero for every gesture; returning
        // true accepts every nested scroll on any axis.
        offset = 0;
        return true;
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {

        if (dyUnconsumed == 0) return;
        // The sign is flipped: pulling down past the top reports dyUnconsumed = -30, which gives
        // offset +30 and moves the children 30 pixels down.
        offset += -dyUnconsumed;
        // The scrolling target must be a ViewGroup; any other view throws ClassCastException.
        ViewGroup view = (ViewGroup) target;
        for (int i = 0, size = view.getChildCount(); i < size; i++) {
            View subview = view.getChildAt(i);
            subview.setTranslationY((float)offset);
        }
    }

    @Override
    public void onStopNestedScroll (@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View target) {
        ViewGroup view = (ViewGroup) target;
        for (int i = 0, size = view.getChildCount(); i < size; i++) {
            ViewCompat.animate(view.getChildAt(i))
                    .translationY(0.0f)
                    .start();
        }
    }

}
