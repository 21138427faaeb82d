package gestures;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a SimpleGestureHandler reports for the item (and its player) it watches.
 */
public interface GestureCallback {
    void onSingleTap(RecyclerView.ViewHolder parent, int position, MediaPlayer mp);

    void onSwipeUp(int position);

    void onDoubleTap(RecyclerView.ViewHolder parent, int position);

    void onLongPress(RecyclerView.ViewHolder parent, int position);

    void onSwipeDown(int position);

    void onSwipeLeft(RecyclerView.ViewHolder parent, int position);

    void onScrollUp(int position);

    void onSwipeRight(RecyclerView.ViewHolder parent, int position);

    void onScrollDown(int position);
}
