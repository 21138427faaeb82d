package video;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Turns a GestureDetector's single and double taps on the video at one position into
 * GestureCallback calls.
 */
public class SimpleGestureHandler extends GestureDetector.SimpleOnGestureListener {
    public final int position;
    public final GestureCallback callback;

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
}
