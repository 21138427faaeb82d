/*
 * A ViewPager whose user swiping can be switched off with a flag, and which starts locked. Touch
 * handling and horizontal scroll checks return false while locked. Page changes made from code are
 * not affected by the flag.
 */
package com.selraren.android.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NonSwipeableViewPager extends ViewPager {
    /**
     * Both this public field and the setter change the lock, and it takes effect on the next touch
     * event.
     */
    public boolean swipeLocked = true;

    public NonSwipeableViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public boolean getSwipeLocked() {
        return swipeLocked;
    }

    public void setSwipeLocked(boolean swipeLocked) {
        this.swipeLocked = swipeLocked;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // While locked, the base class never sees the gesture, so touches go to child views
        // instead of starting a page drag.
        return !swipeLocked && super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean canScrollHorizontally(int i) {
        // While locked, reporting no scroll lets enclosing views treat the pager as unscrollable.
        return !swipeLocked && super.canScrollHorizontally(i);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return !swipeLocked && super.onTouchEvent(motionEvent);
    }
}
