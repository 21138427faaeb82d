package com.selraren.android.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class VerticalViewPager extends ViewPager {

    public boolean pagingEnabled = true;

    public int measureChildIndex = 0;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPager();
    }

    /**
     * Maps the point proportionally onto the other axis and changes ev in place, so a second call
     * restores it. Example: width 100, height 200, touch (50, 20) becomes (10, 100), and calling
     * again gives (50, 20).
     */
    public final MotionEvent swapXY(MotionEvent ev){
        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY()/height)*width;
        float newY = (ev.getX()/width)*height;

        ev.setLocation(newX, newY);

        return ev;
    }

    public final void initPager(){

        // set the page transformer
        this.setPageTransformer(true, new VerticalPageTransformer());
        // disable overscroll
        setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public boolean canScrollHorizontally(int direction){
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev){

        //intercept the touch event and swap the x and y values so that we see this as an horizontal motion
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));

        //swap coordinates back
        swapXY(ev);


        return pagingEnabled && intercepted;

    }

    @Override
    public boolean onTouchEvent(MotionEvent ev){

        //intercept the touch event and swap the x and y values so that we see this as an horizontal motion
        boolean touched = super.onTouchEvent(swapXY(ev));

        //swap coordinates back
        swapXY(ev);

        return pagingEnabled && touched;
    }

    // in wrap-content mode use the measured height of the child at measureChildIndex
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec){

        try {

            // AT_MOST is what a wrap_content height arrives as; any other mode keeps the given
            // height spec.
            boolean wrapHeight = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST;

            if (wrapHeight) {
                View tab = getChildAt(measureChildIndex);
                if (tab != null) {
                    // An UNSPECIFIED height lets the child report its full natural height, which
                    // then becomes the pager's exact height.
                    tab.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                    int h = tab.getMeasuredHeight();
                    heightMeasureSpec = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
                }
            }
        } catch (Exception e){

            e.printStackTrace();

        }

        // super has to be called again so it can calculate the dimensions of the pager
        // based off the measured height
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



    public static final class VerticalPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View view, float position) {
            int pageWidth = view.getWidth();
            int pageHeight = view.getHeight();

            if (position < -1){ // [-Infinity,-1)
                // This page is way off-screen to the left.
                view.setAlpha(0);

            } else if (position <= 1) {
                // Cancel the horizontal slide and move the page vertically instead
                view.setAlpha(1);

                // Cancels the pager's built-in horizontal shift. Example: position 0.5 on a 400 px
                // wide page gives -200, and a 600 px tall page moves down 300 instead.
                view.setTranslationX(pageWidth * -position);

                view.setTranslationY(pageHeight * position);

            } else { // (1,+Infinity]
                // This page is way off-screen to the right.
                view.setAlpha(0);
            }
        }
    }

}
