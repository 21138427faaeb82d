/*
 * Callback interface for SimpleGestureHandler whose methods all default to empty bodies, so an
 * implementer overrides only the gestures it handles. Taps and long presses come in paired forms.
 * Swipes arrive only with the row, vertical scrolls and scroll end only with the position, and
 * player preparation with both the row and the player.
 */
package gestures;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a SimpleGestureHandler reports for the item (and its player) it watches. The callers
 * (review photos, home video rows, banner and full-screen videos) name taps in two forms: with
 * the row and player, or with the position alone; the handler reports both. Each callback is a
 * no-op unless overridden.
 */
public interface GestureCallback {
    default void onSingleTap(RecyclerView.ViewHolder parent, int position, MediaPlayer mp) {
    }

    default void onSingleTap(int position) {
    }

    default void onDoubleTap(RecyclerView.ViewHolder parent, int position) {
    }

    default void onDoubleTap(int position) {
    }

    default void onLongPress(RecyclerView.ViewHolder parent, int position) {
    }

    default void onLongPress(int position) {
    }

    default void onSwipeUp(RecyclerView.ViewHolder parent, int position) {
    }

    default void onSwipeDown(RecyclerView.ViewHolder parent, int position) {
    }

    default void onSwipeLeft(RecyclerView.ViewHolder parent, int position) {
    }

    default void onSwipeRight(RecyclerView.ViewHolder parent, int position) {
    }

    default void onScrollUp(int position) {
    }

    default void onScrollDown(int position) {
    }

    default void onScrollEnd(int position) {
    }

    /**
     * SimpleGestureHandler never calls this method, so an override runs only when other code
     * invokes it.
     */
    default void onPlayerPrepared(RecyclerView.ViewHolder parent, int position, MediaPlayer mp) {
    }
}
