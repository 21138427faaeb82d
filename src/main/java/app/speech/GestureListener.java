/*
 * Turns raw touch events on a view into five abstract callbacks: double tap, long press, confirmed
 * single tap, and left or right swipe. onTouch hands each event to one GestureDetector, whose
 * inner DetectorListener decides which gesture happened and calls the matching method on the
 * enclosing instance.
 */
package app.speech;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class GestureListener implements View.OnTouchListener
{
    public final GestureDetector gestureDetector;

    public GestureListener(Context context)
    {
        this.gestureDetector = new GestureDetector(context, new DetectorListener());
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent)
    {
        return this.gestureDetector.onTouchEvent(motionEvent);
    }

    public abstract void onDoubleTap2();

    public abstract void onLongPress2();

    public abstract void onSingleTap();

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();

    public final class DetectorListener extends GestureDetector.SimpleOnGestureListener
    {
        public DetectorListener()
        {
        }

        @Override
        public boolean onDoubleTap(MotionEvent motionEvent)
        {
            GestureListener.this.onDoubleTap2();
            return true;
        }

        @Override
        public boolean onDown(MotionEvent motionEvent)
        {
            // Returning true for the down event keeps the detector tracking the gesture; returning
            // false would stop later taps and flings from being reported.
            return true;
        }

        @Override
        public boolean onFling(MotionEvent startEvent, MotionEvent endEvent, float velocityX, float velocityY)
        {
            float diffX = endEvent.getX() - startEvent.getX();
            float diffY = endEvent.getY() - startEvent.getY();
            // A fling counts as a swipe only when it is mostly horizontal and exceeds 100 in both
            // distance and speed. For example, diffX -150, diffY 40 and velocityX -800 give
            // onSwipeLeft, while diffX 80 returns false.
            if (Math.abs(diffX) > Math.abs(diffY) && Math.abs(diffX) > 100.0F && Math.abs(velocityX) > 100.0F) {
                if (diffX > 0)
                {
                    GestureListener.this.onSwipeRight();
                } else
                {
                    GestureListener.this.onSwipeLeft();
                }

                return true;
            } else
            {
                return false;
            }
        }

        @Override
        public void onLongPress(MotionEvent motionEvent)
        {
            GestureListener.this.onLongPress2();
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent motionEvent)
        {
            // Fires only after the double-tap timeout passes, so a double tap never also triggers
            // onSingleTap.
            GestureListener.this.onSingleTap();
            return true;
        }
    }
}
