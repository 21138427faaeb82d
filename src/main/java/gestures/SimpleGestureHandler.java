/*
 * Forwards a GestureDetector's events for one list position, with an optional row and player, to a
 * GestureCallback. Taps and long presses go out in both forms. Flings become swipes along the
 * dominant axis, followed by a scroll-end call, and vertical drags become scroll-up or scroll-down
 * calls.
 */
package gestures;

import android.media.MediaPlayer;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a GestureDetector's taps, flings and scrolls on one item into GestureCallback calls.
 */
public class SimpleGestureHandler extends GestureDetector.SimpleOnGestureListener {
    /**
     * Minimum travel in pixels along the dominant axis for a fling to count as a swipe.
     */
    public static final int SWIPE_MIN_DISTANCE = 120;

    public final MediaPlayer mediaPlayer;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final GestureCallback callback;

    public SimpleGestureHandler(MediaPlayer mediaPlayer, RecyclerView.ViewHolder holder, int position, GestureCallback callback) {
        this.mediaPlayer = mediaPlayer;
        this.holder = holder;
        this.position = position;
        this.callback = callback;
    }

    public SimpleGestureHandler(int position, GestureCallback callback) {
        this(null, null, position, callback);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // Fires only after the double-tap timeout passes with no second tap, so a double tap
        // reaches onDoubleTap and never this method.
        callback.onSingleTap(holder, position, mediaPlayer);
        callback.onSingleTap(position);
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        callback.onDoubleTap(holder, position);
        callback.onDoubleTap(position);
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        callback.onLongPress(holder, position);
        callback.onLongPress(position);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (e1 == null || e2 == null) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        // The larger displacement picks the axis, and a tie goes to the vertical branch. Example:
        // dx 150, dy -40 is horizontal and positive, so onSwipeRight fires. dx -90, dy 20 is under
        // 120, so the method returns false and skips onScrollEnd.
        if (Math.abs(dx) > Math.abs(dy)) {
            if (Math.abs(dx) < SWIPE_MIN_DISTANCE) {
                return false;
            }
            if (dx > 0) {
                callback.onSwipeRight(holder, position);
            } else {
                callback.onSwipeLeft(holder, position);
            }
        } else {
            if (Math.abs(dy) < SWIPE_MIN_DISTANCE) {
                return false;
            }
            if (dy > 0) {
                callback.onSwipeDown(holder, position);
            } else {
                callback.onSwipeUp(holder, position);
            }
        }
        callback.onScrollEnd(position);
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // distanceY is the previous Y minus the current Y, so a positive value means the finger
        // moved up. Drags that are mostly horizontal report nothing, and returning false leaves
        // the scroll unconsumed.
        if (Math.abs(distanceY) > Math.abs(distanceX)) {
            if (distanceY > 0) {
                callback.onScrollUp(position);
            } else {
                callback.onScrollDown(position);
            }
        }
        return false;
    }
}
