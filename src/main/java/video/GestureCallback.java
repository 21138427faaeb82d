package video;

import android.media.MediaPlayer;

import androidx.recyclerview.widget.RecyclerView;

/**
 * What a video screen hears from its SimpleGestureHandler and its player list.
 */
public interface GestureCallback {
    void onItemBound(RecyclerView.ViewHolder holder, int position);

    void onCentralItemChanged(RecyclerView.ViewHolder viewHolder, int centralItemPosition);

    void onItemReleased(RecyclerView.ViewHolder holder, int index);

    void onItemPositionChanged(int itemPosition);

    void onVideoPrepared(RecyclerView.ViewHolder holder, int videoPosition, MediaPlayer mediaPlayer);

    void onScrollTimeSpent(int timeSpent);

    void onDoubleTap(int index);

    void onItemDetached(RecyclerView.ViewHolder holder, int index);

    void onSingleTap(int centralItemPosition);
}
