// Stand-in for a class of the video player helper library (not served by any registry), under the name the code
// uses: what a row's gesture handler reports (taps, swipes, long press, scroll end, player prepared); each callback a
// no-op unless overridden.
package yb;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

public interface GestureCallback {
    default void onSingleTap(int position) {
    }

    default void onDoubleTap(int position) {
    }

    default void onLongPress(int position) {
    }

    default void onScrollEnd(int position) {
    }

    default void onSwipeLeft(RecyclerView.ViewHolder holder, int position) {
    }

    default void onSwipeRight(RecyclerView.ViewHolder holder, int position) {
    }

    default void onSwipeUp(RecyclerView.ViewHolder holder, int position) {
    }

    default void onSwipeDown(RecyclerView.ViewHolder holder, int position) {
    }

    default void onPlayerPrepared(RecyclerView.ViewHolder holder, int position, MediaPlayer mediaPlayer) {
    }
}
