// Stand-in for a class of the video player helper library (not served by any registry), under the name the code
// uses: a GestureDetector listener that turns taps, long presses and flings on a row into GestureCallback calls.
package yb;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SimpleGestureHandler extends GestureDetector.SimpleOnGestureListener {
    private static final int SWIPE_DISTANCE = 100;
    private static final int SWIPE_VELOCITY = 100;

    private final int position;
    private final GestureCallback callback;

    public SimpleGestureHandler(int position, GestureCallback callback) {
        this.position = position;
        this.callback = callback;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        callback.onSingleTap(position);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        callback.onDoubleTap(position);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        callback.onLongPress(position);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dx) > Math.abs(dy)) {
            if (Math.abs(dx) < SWIPE_DISTANCE || Math.abs(velocityX) < SWIPE_VELOCITY) {
                return false;
            }
            if (dx > 0) {
                callback.onSwipeRight(null, position);
            } else {
                callback.onSwipeLeft(null, position);
            }
        } else {
            if (Math.abs(dy) < SWIPE_DISTANCE || Math.abs(velocityY) < SWIPE_VELOCITY) {
                return false;
            }
            if (dy > 0) {
                callback.onSwipeDown(null, position);
            } else {
                callback.onSwipeUp(null, position);
            }
        }
        callback.onScrollEnd(position);
        return true;
    }
}
